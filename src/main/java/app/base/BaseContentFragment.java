package app.base;

/**
 * Declares no members. It only joins the listed interfaces into one type.
 */
public abstract class BaseContentFragment implements ny.e_2, ry.c_2.d_2, vy.a_2 {
}
