/* Plain stand-in for the support library's ViewPager with its page change listener f; nothing calls their members. */
package android.support.v4.view;

public class ViewPager {
    public interface f {
    }
}
