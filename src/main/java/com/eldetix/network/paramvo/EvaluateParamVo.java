/*
 * Evaluation request body made of seven strings, filled through setters only and sent as set.
 */
package com.eldetix.network.paramvo;

/**
 * The driver's evaluation of a company for one waybill.
 */
public class EvaluateParamVo {
    private String evaluateId;
    private String evaluateName;
    /**
     * Each id travels beside its display name; nothing here keeps an id and its name in step.
     */
    private String relationId;
    private String relationName;
    private String relationOrder;
    /**
     * The score is a string too, so "5" or "4.5" goes out as text with no range check.
     */
    private String evaluateScore;
    private String evaluateInfo;

    public void setEvaluateId(String evaluateId) {
        this.evaluateId = evaluateId;
    }

    public void setEvaluateName(String evaluateName) {
        this.evaluateName = evaluateName;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }

    public void setRelationName(String relationName) {
        this.relationName = relationName;
    }

    public void setRelationOrder(String relationOrder) {
        this.relationOrder = relationOrder;
    }

    public void setEvaluateScore(String evaluateScore) {
        this.evaluateScore = evaluateScore;
    }

    public void setEvaluateInfo(String evaluateInfo) {
        this.evaluateInfo = evaluateInfo;
    }
}
