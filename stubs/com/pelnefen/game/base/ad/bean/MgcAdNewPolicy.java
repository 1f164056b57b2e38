// Small replacement of the Leto game SDK's ad policy (the platforms and ad slots to use) for this
// project: it holds what it is given.
package com.pelnefen.game.base.ad.bean;

import java.util.List;

public class MgcAdNewPolicy {

    public static class AdStrategy {

        public static class Ads {

            public int type;
            public String posId;
            public String token;
            public String url;
            public int first_show_num;
            public int[][] first_show_time;
            public int skip_ad_time;
            public int task_success_coins;
            public int banner_width;
            public int banner_height;

            public int getType() {
                return type;
            }

            public String getPosId() {
                return posId;
            }

            public String getToken() {
                return token;
            }

            public String getUrl() {
                return url;
            }

            public int getFirst_show_num() {
                return first_show_num;
            }

            public void setFirst_show_num(int first_show_num) {
                this.first_show_num = first_show_num;
            }

            public int[][] getFirst_show_time() {
                return first_show_time;
            }

            public int getSkip_ad_time() {
                return skip_ad_time;
            }

            public int getTask_success_coins() {
                return task_success_coins;
            }

            public int getBanner_width() {
                return banner_width;
            }

            public int getBanner_height() {
                return banner_height;
            }
        }

        public String name;
        public int jointype;
        public int id;
        public String SDKKEY;
        public String SDKTOKEN;
        public String app_name;
        public int hb_max_coins;
        public int hb_min_coins;
        public double hb_rate;
        public int is_open_hb;
        public String pack;
        public List<Ads> ads;

        public String getName() {
            return name;
        }

        public int getJointype() {
            return jointype;
        }

        public int getId() {
            return id;
        }

        public String getSDKKEY() {
            return SDKKEY;
        }

        public String getSDKTOKEN() {
            return SDKTOKEN;
        }

        public String getApp_name() {
            return app_name;
        }

        public int getHb_max_coins() {
            return hb_max_coins;
        }

        public int getHb_min_coins() {
            return hb_min_coins;
        }

        public double getHb_rate() {
            return hb_rate;
        }

        public int getIs_open_hb() {
            return is_open_hb;
        }

        public String getPack() {
            return pack;
        }

        public List<Ads> getAds() {
            return ads;
        }
    }

    public String adstrategy;
    public int is_open_preloading;
    public List<AdStrategy> adstrategyinfo;

    public String getAdstrategy() {
        return adstrategy;
    }

    public int getIs_open_preloading() {
        return is_open_preloading;
    }

    public List<AdStrategy> getAdstrategyinfo() {
        return adstrategyinfo;
    }
}
