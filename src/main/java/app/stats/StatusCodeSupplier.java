/*
 * Deferred value for an integer status code: id 0 returns StatsUtils.m(code), id 1 returns a
 * failure text about parsing a stats response, and every other id returns the HTTP status text.
 */
package app.stats;

import com.pelririx.android.stats.StatsUtils;

import kotlin.jvm.functions.Function0;

public final class StatusCodeSupplier implements Function0 {

    public final int code;
    public final int id;

    public StatusCodeSupplier(int code, int id) {
        this.id = id;
        this.code = code;
    }

    @Override
    public Object invoke() {
        switch(id) {
            case 0:
                return StatsUtils.m(code);
            case  1:
                return "parseStatsResponse: stat response failed with code " + code;
            // Id 2 and the default branch build the same text; e.g. code 404 yields "Http :
            // Response Status Code : 404".
            case  2:
                return "Http : Response Status Code : " +  code;
            default:
                return  "Http : Response Status Code : " +  code;
        }
    }
}
