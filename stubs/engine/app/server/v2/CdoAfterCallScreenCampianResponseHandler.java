// Stand-in for the ad engine's cache of after-call campaigns.
package engine.app.server.v2;

import java.util.ArrayList;

import engine.app.server.v4.CdoCampianList;

public class CdoAfterCallScreenCampianResponseHandler {
    private static CdoAfterCallScreenCampianResponseHandler instance;
    private ArrayList<CdoCampianList> campaigns = new ArrayList<>();

    public static synchronized CdoAfterCallScreenCampianResponseHandler getInstance() {
        if (instance == null) {
            instance = new CdoAfterCallScreenCampianResponseHandler();
        }
        return instance;
    }

    public void setCdoAfterCallScreenCampianListResponse(ArrayList<CdoCampianList> list) {
        campaigns = list;
    }

    public ArrayList<CdoCampianList> getCdoAfterCallScreenCampianListResponse() {
        return campaigns;
    }
}
