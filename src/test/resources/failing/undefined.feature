Feature: Undefined steps

  Scenario: No glue defines the step
    Given I have 5 "green" cukes
