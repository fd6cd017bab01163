(ns failing.boom)

(defn blow-up {:cucumber/step "it blows up"} [world]
  (throw (IllegalStateException. "boom")))
