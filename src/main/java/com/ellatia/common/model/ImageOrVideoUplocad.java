/*
 * Mutable holder for one upload item: whether it is a video, its key and its position index, set
 * through the three-argument constructor or the setters.
 */
package com.ellatia.common.model;

public class ImageOrVideoUplocad {
        boolean isVideo = false;
        /**
         * Starts as an empty string rather than null, so a default-built item has a non-null key.
         */
        String  key = "";
        int index = 0;

        public ImageOrVideoUplocad() {
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public ImageOrVideoUplocad(boolean isVideo, String key,int index) {
            this.isVideo = isVideo;
            this.key = key;
            this.index = index;
        }

        public boolean isVideo() {
            return isVideo;
        }

        public void setVideo(boolean video) {
            isVideo = video;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }
    }
