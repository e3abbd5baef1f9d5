package com.oblalia.fastpayaf.network.model.FlightData.Response;

import java.io.Serializable;

import n.e.c.x.a;
import n.e.c.x.c;

/**
 * Holds one AvailabilityByDateList, not a list of them, despite the class name.
 */
public class AvailabilityRouteList implements Serializable{

    @a
    @c("availabilityByDateList")
    private AvailabilityByDateList availabilityByDateList;

    public AvailabilityByDateList getAvailabilityByDateList() {
        return availabilityByDateList;
    }

    public void setAvailabilityByDateList(AvailabilityByDateList availabilityByDateList) {
        this.availabilityByDateList = availabilityByDateList;
    }

}
