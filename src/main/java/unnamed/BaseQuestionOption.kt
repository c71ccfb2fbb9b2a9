package unnamed

/**
 * An option row of a question (QuestionOption).
 */
abstract class BaseQuestionOption
