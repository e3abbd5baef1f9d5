/*
 * Carries the search inputs for a one-way availability request: origin and destination codes,
 * departure date, and the adult, child and infant counts, all held as Strings and set only through
 * setters.
 */
package com.oblalia.fastpayaf.network.model.FlightData.Request;

import java.io.Serializable;

public class Request_GetAvailability_OW_req implements Serializable{

    private String childNo;
    private String departureDate;
    private String destinationLocationCode;
    private String infantNo;
    private String originLocationCode;
    /**
     * This field name starts with a capital letter, so a serializer that uses field names would
     * write it as PassNo, unlike the five other keys.
     */
    private String PassNo;

    public void setChildNo(String childNo) {
        this.childNo = childNo;
    }

    public void setDepartureDate(String departureDate) {
        this.departureDate = departureDate;
    }

    public void setDestinationLocationCode(String destinationLocationCode) {
        this.destinationLocationCode = destinationLocationCode;
    }

    public void setInfantNo(String infantNo) {
        this.infantNo = infantNo;
    }

    public void setOriginLocationCode(String originLocationCode) {
        this.originLocationCode = originLocationCode;
    }

    public void setPassNo(String passNo) {
        PassNo = passNo;
    }
}
