/*
 * Pairs a template id with its image string; both are set once by the constructor.
 */
package com.Cyneto.Card.Kw.Model;

public class TeamplateClass {
    String id;
    String Image;

    public TeamplateClass(String id, String image) {
        this.id = id;
        Image = image;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return Image;
    }
}
