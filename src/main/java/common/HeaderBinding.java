package common;

/**
 * The games comment-sheet binding under the name the comment coroutines use; the fields are in
 * X1.HeaderBinding.
 */
public class HeaderBinding extends X1.HeaderBinding {
}
