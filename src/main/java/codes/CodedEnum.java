package codes;

/**
 * An enum constant with a stable wire code.
 */
public interface CodedEnum {
    /**
     * Stable across releases, unlike ordinal(), so reordering the constants does not change it.
     */
    int getCode();
}
