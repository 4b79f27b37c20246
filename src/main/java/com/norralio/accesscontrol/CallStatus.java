/*
 * Call outcome values; OnCallConnectedTask sets NORMAL when a call is accepted.
 */
package com.norralio.accesscontrol;

enum CallStatus {
    CANCED,
    NORMAL,
    REFUESD,
    BEREFUESD,
    UNANSWERED,
    OFFLINE,
    NORESPONSE,
    BUSY
}
