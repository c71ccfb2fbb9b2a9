/*
 * Factory whose index picks the model: 0 creates z with true and any other index creates a
 * PlainModel; the requested class is ignored.
 */
package unnamed;

public final class ViewModelFactory implements ModelFactory {
    public final int index;

    public ViewModelFactory(int index) {
        this.index = index;
    }

    @Override
    public final BaseModel create(Class modelClass) {
        switch (index) {
            case 0:
                return new androidx.fragment.app.z(true);
            default:
                return new PlainModel();
        }
    }
}
