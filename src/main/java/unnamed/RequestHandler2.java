package unnamed;

public interface RequestHandler2 extends MvpPresenter {}
