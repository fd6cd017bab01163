Feature: Failing steps

  Scenario: A step throws
    When it blows up
