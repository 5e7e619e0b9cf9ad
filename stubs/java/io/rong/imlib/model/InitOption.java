/* Stand-in for the chat SDK (io.rong): the options of init (the app uses the defaults). */
package io.rong.imlib.model;

public class InitOption {

    public static class Builder {
        public InitOption build() {
            return new InitOption();
        }
    }
}
