/*
 * Dialog base that adds nothing; subclasses must still supply the theme and gravity themselves.
 */
package com.android.common.basedialog;

public abstract class BaseTopDialog extends BaseDialog {
}
