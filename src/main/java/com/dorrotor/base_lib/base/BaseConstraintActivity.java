/*
 * Declares an abstract, empty subclass of BaseStatusActivity with no members.
 */
package com.dorrotor.base_lib.base;

public abstract class BaseConstraintActivity extends BaseStatusActivity {

}
