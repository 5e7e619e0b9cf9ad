/* Stand-in for the chat SDK (io.rong): device resources that an extension module may claim. */
package io.rong.imlib.model;

public class HardwareResource {
    public enum ResourceType {
        VIDEO,
        AUDIO
    }
}
