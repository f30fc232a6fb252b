// Stand-in for the ButterKnife runtime (butterknife.Unbinder): only the members this app uses.
package butterknife;

public interface Unbinder {
    void unbind();

    Unbinder EMPTY = () -> { };
}
