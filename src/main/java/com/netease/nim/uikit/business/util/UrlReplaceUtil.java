/*
 * Rewrites known old page URLs to new ones, using three groups of constants. Each group has three
 * pages, and each page has two old forms that both map to one new target. getUrlInit tests the old
 * prefixes in a fixed order and applies only the first match through replaceFirst, keeping
 * everything after the prefix. The track-search page is sent to the goods-search target with an
 * added type=2 parameter. An empty input returns "", an unmatched URL comes back unchanged, and
 * both the input and the result are logged.
 */
package com.netease.nim.uikit.business.util;

import android.text.TextUtils;
import android.util.Log;

public class UrlReplaceUtil {
    //查快递
    public static final String URL1_OLD = "http://10.130.10.60/h5-web/unite/#/searchGoods";
    public static final String URL1_NEW = "https://parcel-uat.example:49095/#/searchGoods";

    public static final String URL2_OLD = "http://10.130.10.60/h5-web/unite/#/searchExpressTrack";
    /**
     * The track-search page shares the goods-search target, so the type=2 parameter that
     * getUrlInit adds is the only thing that sets it apart from a rewritten goods-search URL.
     */
    public static final String URL2_NEW = "https://parcel-uat.example:49095/#/searchGoods";
    /**
     * Replaces the first '?', so the new parameter comes first and the existing ones follow the
     * '&'; for example, "?no=88" becomes "?type=2&no=88".
     */
    public static final String URL2_paras_NEW = "?type=2&";

    public static final String URL3_OLD = "http://10.130.10.60/h5-web/unite/#/searchExpressAndTalk";
    public static final String URL3_NEW = "https://parcel-uat.example:49095/#/outSearchGoods";

    public static final String URL1_OLD_new = "https://portal-test.example/h5-web/unite/#/searchGoods";
    public static final String URL2_OLD_new = "https://portal-test.example/h5-web/unite/#/searchExpressTrack";
    public static final String URL3_OLD_new = "https://portal-test.example/h5-web/unite/#/searchExpressAndTalk";

    /**
     * Second group: the same three pages with their own old prefixes and new target.
     */
    public static final String URL11_OLD = "http://station.example/h5-web/unite/#/searchGoods";
    public static final String URL11_NEW = "https://parcel.example/app/#/searchGoods";

    public static final String URL22_OLD = "http://station.example/h5-web/unite/#/searchExpressTrack";
    public static final String URL22_NEW = "https://parcel.example/app/#/searchGoods";
    public static final String URL22_paras_NEW = "?type=2&";

    public static final String URL33_OLD = "http://station.example/h5-web/unite/#/searchExpressAndTalk";
    public static final String URL33_NEW = "https://parcel.example/app/#/outSearchGoods";

    public static final String URL11_OLD_new = "https://portal.example/h5-web/unite/#/searchGoods";
    public static final String URL22_OLD_new = "https://portal.example/h5-web/unite/#/searchExpressTrack";
    public static final String URL33_OLD_new = "https://portal.example/h5-web/unite/#/searchExpressAndTalk";



    /**
     * Third group: the same three pages again, with its own old prefixes and a target on a
     * separate port.
     */
    public static final String URL111_OLD = "http://station.example/h5-web-pre/unite/#/searchGoods";
    public static final String URL111_NEW = "https://parcel-pre.example:48097/app/#/searchGoods";

    public static final String URL222_OLD = "http://station.example/h5-web-pre/unite/#/searchExpressTrack";
    public static final String URL222_NEW = "https://parcel-pre.example:48097/app/#/searchGoods";
    public static final String URL222_paras_NEW = "?type=2&";

    public static final String URL333_OLD = "http://station.example/h5-web-pre/unite/#/searchExpressAndTalk";
    public static final String URL333_NEW = "https://parcel-pre.example:48097/app/#/outSearchGoods";


    public static final String URL111_OLD_new = "https://portal.example/h5-web-pre/unite/#/searchGoods";
    public static final String URL222_OLD_new = "https://portal.example/h5-web-pre/unite/#/searchExpressTrack";
    public static final String URL333_OLD_new = "https://portal.example/h5-web-pre/unite/#/searchExpressAndTalk";


    /**
     * Example: a URL starting with URL2_OLD and ending in "?no=88" becomes URL2_NEW followed by
     * "?type=2&no=88". Without a query it becomes URL2_NEW plus "?type=2".
     */
    public static String getUrlInit(String url){
        if (TextUtils.isEmpty(url)){
            return "";
        }
        Log.i("TTT","getUrlInit url:"+url);
        // The else-if chain allows at most one rewrite per call, so a URL that matches an earlier
        // prefix is never checked against later ones.
        if(url.contains(URL1_OLD)){
            url = url.replaceFirst(URL1_OLD,URL1_NEW);
        }else if(url.contains(URL1_OLD_new)){
            url = url.replaceFirst(URL1_OLD_new,URL1_NEW);
        }else if(url.contains(URL2_OLD)){
            url = url.replaceFirst(URL2_OLD,URL2_NEW);
            //新增参数
            if(url.contains("?")){
                // replaceFirst takes a regular expression, which is why the '?' is escaped.
                url = url.replaceFirst("\\?",URL2_paras_NEW) ;
            }else{
                url = url + "?type=2";

            }
        }else if(url.contains(URL2_OLD_new)){
            url = url.replaceFirst(URL2_OLD_new,URL2_NEW);
            //新增参数
            if(url.contains("?")){
                url = url.replaceFirst("\\?",URL2_paras_NEW) ;
            }else{
                url = url + "?type=2";
            }
        }else if(url.contains(URL3_OLD)){
            url = url.replaceFirst(URL3_OLD,URL3_NEW);
        }else if(url.contains(URL3_OLD_new)){
            url = url.replaceFirst(URL3_OLD_new,URL3_NEW);

        }

        else if(url.contains(URL11_OLD)){
            url = url.replaceFirst(URL11_OLD,URL11_NEW);
        }else if(url.contains(URL11_OLD_new)){
            url = url.replaceFirst(URL11_OLD_new,URL11_NEW);
        }else if(url.contains(URL22_OLD)){
            url = url.replaceFirst(URL22_OLD,URL22_NEW);
            //新增参数
            if(url.contains("?")){
                url = url.replaceFirst("\\?",URL22_paras_NEW) ;
            }else{
                url = url + "?type=2";
            }
        }else if(url.contains(URL22_OLD_new)){
            url = url.replaceFirst(URL22_OLD_new,URL22_NEW);
            //新增参数
            if(url.contains("?")){
                url = url.replaceFirst("\\?",URL22_paras_NEW) ;
            }else{
                url = url + "?type=2";
            }

        }else if(url.contains(URL33_OLD)){
            url = url.replaceFirst(URL33_OLD,URL33_NEW);
        }else if(url.contains(URL33_OLD_new)){
            url = url.replaceFirst(URL33_OLD_new,URL33_NEW);
        }

        else if(url.contains(URL111_OLD)){
            url = url.replaceFirst(URL111_OLD,URL111_NEW);
        }else if(url.contains(URL111_OLD_new)){
            url = url.replaceFirst(URL111_OLD_new,URL111_NEW);
        }else if(url.contains(URL222_OLD)){
            url = url.replaceFirst(URL222_OLD,URL222_NEW);
            //新增参数
            if(url.contains("?")){
                url = url.replaceFirst("\\?",URL222_paras_NEW) ;
            }else{
                url = url + "?type=2";
            }
        }else if(url.contains(URL222_OLD_new)){
            url = url.replaceFirst(URL222_OLD_new,URL222_NEW);
            //新增参数
            if(url.contains("?")){
                url = url.replaceFirst("\\?",URL222_paras_NEW) ;
            }else{
                url = url + "?type=2";
            }
        }else if(url.contains(URL333_OLD)){
            url = url.replaceFirst(URL333_OLD,URL333_NEW);

        }else if(url.contains(URL333_OLD_new)){
            url = url.replaceFirst(URL333_OLD_new,URL333_NEW);

        }

        Log.i("TTT","getUrlInit url replace:"+url);

        return url;
    }

}
