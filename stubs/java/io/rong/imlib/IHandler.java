/* Stand-in for the chat SDK (io.rong): the handle of its message service, handed to extension modules. */
package io.rong.imlib;

public interface IHandler {
}
