/*
 * A support-library fragment with no members of its own.
 */
package britenex.ydniu.numerous;

import android.support.v4.app.Fragment;

public class NumerousList extends Fragment {}
