/*
 * Stand-in for com.hyphenate.chat.EMMessageBody of the Hyphenate (Easemob) IM SDK 3.x: the content
 * of an EMMessage. The stand-in has text bodies only (EMTextMessageBody).
 */
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
