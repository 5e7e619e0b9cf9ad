/* Stand-in for the chat SDK (io.rong): the options of a send (the app sets none). */
package io.rong.imlib.model;

public class SendMessageOption {
}
