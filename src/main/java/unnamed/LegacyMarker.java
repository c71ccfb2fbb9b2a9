package unnamed;

public interface LegacyMarker extends MvpPresenter {
}
