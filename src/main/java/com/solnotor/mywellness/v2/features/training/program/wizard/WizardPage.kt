package com.solnotor.mywellness.v2.features.training.program.wizard

/**
 * The wizard's question pages, in the order the pager shows them.
 */
enum class WizardPage {
    FREQUENCY,
    TIME,
    EXPERTISE,
    GOAL
}
