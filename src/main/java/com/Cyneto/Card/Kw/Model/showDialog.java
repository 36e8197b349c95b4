/*
 * Declares an empty class with no fields, methods or constructors.
 */
package com.Cyneto.Card.Kw.Model;

public class showDialog {
}
