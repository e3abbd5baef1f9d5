package com.oblalia.fastpayaf.network.model.FlightData.Response;

import java.io.Serializable;

import n.e.c.x.a;
import n.e.c.x.c;

/**
 * Wrapper holding a single AvailabilityRouteList; callers unwrap it to reach dates.
 */
public class AvailabilityResultList implements Serializable {

    @a
    @c("availabilityRouteList")
    private AvailabilityRouteList availabilityRouteList;

    public AvailabilityRouteList getAvailabilityRouteList() {
        return availabilityRouteList;
    }

    public void setAvailabilityRouteList(AvailabilityRouteList availabilityRouteList) {
        this.availabilityRouteList = availabilityRouteList;
    }

}
