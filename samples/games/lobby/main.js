window.boot = "lobby";
