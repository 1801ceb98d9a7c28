/*
 * A component interface with no members, so it exposes nothing.
 */
package com.dormeria.lib.ticketing

interface TicketingComponent
