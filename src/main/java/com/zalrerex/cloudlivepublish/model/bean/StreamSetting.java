/*
 * Video push settings parsed by Gson: frame rate, size, bitrate, stats interval, and a list of
 * bitrate presets read from the "bitrateConfig" key. Each BitrateConfig preset is read-only except
 * select, which comes from the JSON key "default" and can be changed through setSelect.
 */
package com.zalrerex.cloudlivepublish.model.bean;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class StreamSetting implements Serializable {
    private static final long serialVersionUID = -5362403811930501509L;

    public int fps;
    public int width;
    public int bitrate;
    public int height;
    public int pushStatsInterval;
    @SerializedName("bitrateConfig")
    public List<BitrateConfig> bitrateConfigList;


    public static class BitrateConfig implements Serializable{

        private int bitrate;
        private int width;
        private int fps;
        private int height;
        /**
         * default is a Java keyword, so the JSON key is mapped onto a field named select.
         */
        @SerializedName("default")
        private int select;
        private String desc;

        public int getBitrate() {
            return bitrate;
        }

        public int getWidth() {
            return width;
        }

        public int getFps() {
            return fps;
        }

        public int getHeight() {
            return height;
        }

        public int getSelect() {
            return select;
        }

        public String getDesc() {
            return desc;
        }

        public void setSelect(int select) {
            this.select = select;
        }
    }

    public static StreamSetting objectFromData(String str) {
        return new Gson().fromJson(str, StreamSetting.class);
    }
}
