package com.oblalia.fastpayaf.network.model.CreateBooking.Response;

/**
 * Declares no fields; nothing reads the conjunctive tickets of a booking.
 */
public class ConjunctiveTicketList {

}
