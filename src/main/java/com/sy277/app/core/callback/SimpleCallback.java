/*
 * Adds nothing to ApiCallback; subclasses write only onSuccess.
 */
package com.sy277.app.core.callback;

import com.sy277.app.core.data.model.BaseVo;

public abstract class SimpleCallback<T extends BaseVo> extends ApiCallback<T> {
}
