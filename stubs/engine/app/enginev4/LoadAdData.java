// Stand-in for the ad engine's provider-index holder.
package engine.app.enginev4;

public class LoadAdData {
    private int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
