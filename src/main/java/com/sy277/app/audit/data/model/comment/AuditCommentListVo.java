/*
 * Response body of a comment-list request: the base response fields plus one page of comments.
 */
package com.sy277.app.audit.data.model.comment;

import com.sy277.app.core.data.model.BaseVo;

import java.util.List;

public class AuditCommentListVo extends BaseVo {

    private List<AuditCommentVo> data;

    public List<AuditCommentVo> getData() {
        return data;
    }
}
