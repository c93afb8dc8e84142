package app.model.text;

/**
 * Holds three strings and replaces each null argument with an empty string. The getters return
 * non-null text unless the public fields are later reassigned.
 */
public class TextTriple {
    public String first;
    public String second;
    public String third;

    public TextTriple(String first, String second, String third) {
        this.first = first != null ? first : "";
        this.second = second != null ? second : "";
        this.third = third != null ? third : "";
    }

    public String getThird() {
        return this.third;
    }

    public String getSecond() {
        return this.second;
    }

    public String getFirst() {
        return this.first;
    }
}
