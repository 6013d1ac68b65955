// Stand-in for the ad engine's stored after-call campaign response: empty by default.
package engine.app.server.v2;

import java.util.ArrayList;
import java.util.List;

import engine.app.server.v4.CdoCampianList;

public class AfterCallResponse {
    public String after_call = "";
    public List<CdoCampianList> campaigns = new ArrayList<>();
}
