package com.zenritec.sdk.lib.account.model

/**
 * The "pt" part of a sign-in answer, as Gson reads it into TicketInfo.pticketInfo.
 */
class PTicketInfo
