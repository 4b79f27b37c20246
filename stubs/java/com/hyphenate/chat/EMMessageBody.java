// Stand-in for com.hyphenate.chat.EMMessageBody of the Hyphenate (Easemob) chat/call cloud SDK:
// the base of a message's body.
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
