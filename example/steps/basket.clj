(ns steps.basket)

(defn go-to-market {:cucumber/before "@market"} [world scenario]
  (assoc world :at-market true))

(defn have-cukes {:cucumber/step "I have {int} cukes"} [world n]
  (assoc world :cukes n))

(defn eat-cukes {:cucumber/step "I eat {int} cukes"} [world n]
  (update world :cukes - n))

(defn buy-cukes {:cucumber/step "I buy these cukes:"} [world table]
  (assoc world :cukes (transduce (map #(Long/parseLong (get % "count"))) + (.asMaps table))))

(defn at-market {:cucumber/step "I am at the market"} [world]
  (assert (:at-market world))
  world)

(defn cukes-left {:cucumber/step "I have {int} cukes left"} [world n]
  (assert (= n (:cukes world)) (str "the basket holds " (:cukes world)))
  world)

(defn basket-empty {:cucumber/step "my basket is empty"} [world]
  (assert (= {} world) (str "the world is " world))
  world)
