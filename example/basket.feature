Feature: A basket of cukes

  Scenario: Eating cukes
    Given I have 5 cukes
    When I eat 2 cukes
    Then I have 3 cukes left

  Scenario: Every scenario starts with an empty world
    Then my basket is empty

  @market
  Scenario: Buying cukes at the market
    Given I am at the market
    When I buy these cukes:
      | colour | count |
      | green  | 2     |
      | pale   | 1     |
    Then I have 3 cukes left
