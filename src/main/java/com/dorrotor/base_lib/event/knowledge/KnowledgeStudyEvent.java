package com.dorrotor.base_lib.event.knowledge;

/**
 * 知识课程学习进度变化。
 */
public class KnowledgeStudyEvent {


}
