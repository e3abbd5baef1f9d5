package com.oblalia.fastpayaf.network.model.FlightData.Response;

import java.io.Serializable;
import java.util.List;

import n.e.c.x.a;
import n.e.c.x.c;

public class AvailabilityByDateList implements Serializable {

    /**
     * A single String despite the name.
     */
    @a
    @c("dateList")
    private String dateList;
    @c("originDestinationOptionList")
    private List<OriginDestinationOptionList> originDestinationOptionList = null;

    public String getDateList() {
        return dateList;
    }
    public List<OriginDestinationOptionList> getOriginDestinationOptionList() {
        return originDestinationOptionList;
    }

    public void setDateList(String dateList) {
        this.dateList = dateList;
    }
    public void setOriginDestinationOptionList(List<OriginDestinationOptionList> originDestinationOptionList) {
        this.originDestinationOptionList = originDestinationOptionList;
    }
}
