/*
 * Nests Redirect: a message, two button labels and a url. Its private fields have getters only; no
 * constructor or setter shown here fills them.
 */
package com.ellatia.common.model;

public class RedirectResult {

    public static class Redirect {
        private String msg;
        private String btn1;
        private String btn2;
        private String url;

        public String getMsg() {
            return msg;
        }

        public String getBtn1() {
            return btn1;
        }

        public String getBtn2() {
            return btn2;
        }

        public String getUrl() {
            return url;
        }
    }
}
