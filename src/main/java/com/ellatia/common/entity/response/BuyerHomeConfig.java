/*
 * Holds the four list sections of the buyer home configuration, each item carrying a picture and a
 * url; the lists have getters only and may be null, since nothing here initializes them.
 */
package com.ellatia.common.entity.response;

import java.util.List;

public class BuyerHomeConfig {
    private List<BannerConfig> bannerConfig;
    private List<DiamondConfig> diamondConfig;
    private List<IndustrialConfig> industrialConfig;
    private List<ServiceConfig> serviceConfig;

    public List<BannerConfig> getBannerConfig() {
        return bannerConfig;
    }

    public List<DiamondConfig> getDiamondConfig() {
        return diamondConfig;
    }

    public List<IndustrialConfig> getIndustrialConfig() {
        return industrialConfig;
    }

    public List<ServiceConfig> getServiceConfig() {
        return serviceConfig;
    }

    public static class BannerConfig {
        private String pic;
        private String url;

        public String getPic() {
            return pic;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * The three subclasses add no fields, so diamond, industrial and service items share
     * BannerConfig's pic and url and differ only by type.
     */
    public static class DiamondConfig extends BannerConfig {
    }

    public static class IndustrialConfig extends BannerConfig {
    }

    public static class ServiceConfig extends BannerConfig {
    }
}
