/*
 * Empty marker class whose type alone is the event; it carries no data.
 */
package com.dorrotor.app.messages.event

class CommunityLeaveEvent
