package com.zenritec.sdk.lib.account.model

/**
 * The pass ticket of a sign-in, as Gson reads it into TicketInfo.passticket.
 */
class IHTicket
