package app.binding;

/**
 * The games comment-sheet binding as the sheet builds it; one object reaches common.HeaderBinding
 * and X1.HeaderBinding.
 */
public final class HeaderBinding extends common.HeaderBinding {
}
