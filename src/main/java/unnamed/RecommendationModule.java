package unnamed;

/**
 * A recommendations module, named by its module id (Recommendations.getModule/setModule).
 */
public final class RecommendationModule {
    private final String value;

    private RecommendationModule(String value) {
        this.value = value;
    }

    public static RecommendationModule valueOf(String value) {
        return new RecommendationModule(value);
    }

    public String getValue() {
        return value;
    }
}
