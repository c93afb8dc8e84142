package app.base;

/**
 * Declares no members. It only joins the listed interfaces into one type.
 */
public abstract class BaseFragmentSupport implements ny.b_2, sy.a_2.a_3, sy.b_2.d_2, vy.a_2 {
}
